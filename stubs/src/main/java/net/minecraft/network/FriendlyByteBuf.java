// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/** Bytes written at the end and read from the front, big-endian, as the game's buffers are. */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writer;
    private int reader;

    public FriendlyByteBuf() {}

    public FriendlyByteBuf(byte[] bytes) {
        data = bytes.clone();
        writer = bytes.length;
    }

    public byte[] toByteArray() { return Arrays.copyOf(data, writer); }

    public FriendlyByteBuf writeByte(int b) {
        if (writer == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writer++] = (byte) b;
        return this;
    }

    public int readByte() {
        if (reader >= writer) throw new IndexOutOfBoundsException("readerIndex(" + reader + ") exceeds writerIndex(" + writer + ")");
        return data[reader++];
    }

    public FriendlyByteBuf writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (readByte() & 0xFF);
        return v;
    }

    public FriendlyByteBuf writeLong(long v) { writeInt((int) (v >>> 32)); return writeInt((int) v); }
    public long readLong() { return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL); }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a fixed four-byte int, where the game writes a VarInt and caps
        // the string length.
        writeInt(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }

    public String readUtf() {
        byte[] b = new byte[readInt()];
        for (int i = 0; i < b.length; i++) b[i] = (byte) readByte();
        return new String(b, StandardCharsets.UTF_8);
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) { writeLong(id.getMostSignificantBits()); return writeLong(id.getLeastSignificantBits()); }
    /** readUUID */
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    /** writeItem: presence, id, count, then the tag if any. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        // The item goes out as its id text, where the game writes the item's numeric registry id
        // as a VarInt.
        writeUtf(stack.getItemId().toString());
        writeByte(stack.m_41613_());
        writeNbt(stack.getTag());
        return this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        String id = readUtf();
        int count = readByte();
        return ItemStack.fromParts(id, count, readNbt());
    }

    public void writeNbt(CompoundTag tag) {
        // Tags are framed by a presence flag and an entry count rather than the game's NBT stream,
        // which closes each compound with an end tag; only the type ids 10, 8 and 3 match the
        // game's.
        writeBoolean(tag != null);
        if (tag == null) return;
        writeInt(tag.getAllKeys().size());
        for (String k : tag.getAllKeys()) {
            writeUtf(k);
            Tag t = tag.get(k);
            if (t instanceof CompoundTag c) { writeByte(10); writeNbt(c); }
            else if (t instanceof StringTag s) { writeByte(8); writeUtf(s.value()); }
            else { writeByte(3); writeInt(((IntTag) t).value()); }
        }
    }

    /**
     * No size quota is enforced here, unlike the game's NBT reader.
     */
    public CompoundTag readNbt() {
        if (!readBoolean()) return null;
        CompoundTag tag = new CompoundTag();
        for (int n = readInt(); n > 0; n--) {
            String k = readUtf();
            int type = readByte();
            tag.m_128365_(k, switch (type) {
                case 10 -> readNbt();
                case 8 -> new StringTag(readUtf());
                case 3 -> new IntTag(readInt());
                default -> throw new IllegalStateException("Unknown tag type " + type);
            });
        }
        return tag;
    }
}
