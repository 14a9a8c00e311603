package RalriVan.client.hud.debug;

import com.google.gson.JsonObject;

/**
 * Сериализуемый динамический HUD-элемент. Поле {@code type} в {@link #saveData()} —
 * дискриминатор для {@link DebugHuds#fromJson}.
 */
public interface DynamicHud {

    /** Собственные данные элемента для сохранения; {@code type} — дискриминатор. */
    JsonObject saveData();
}
