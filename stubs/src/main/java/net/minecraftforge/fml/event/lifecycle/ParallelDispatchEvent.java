// Stand-in of Minecraft/Forge for this project: not the real game or loader, only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/** Work enqueued here runs on the main thread once every mod has had the event. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work;

    public ParallelDispatchEvent(List<Runnable> work) { this.work = work; }

    public void enqueueWork(Runnable r) { work.add(r); }
}
