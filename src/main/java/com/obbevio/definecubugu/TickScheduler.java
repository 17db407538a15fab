/*
 * Runs Runnable actions a given number of server ticks later. init registers an end-of-tick
 * handler that advances a shared tick counter and runs each task whose target tick has been
 * reached, plus a stop handler that drops pending tasks. schedule stamps each task with the
 * current counter plus its delay, so init must be called before any task can run.
 */
package com.obbevio.definecubugu;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/** Sunucu tarafında tick gecikmeli görev çizelgeleyici. */
public final class TickScheduler {

    private record Task(long runAtTick, Runnable action) {
    }

    private static final List<Task> TASKS = new ArrayList<>();
    /**
     * Ticks counted since init; only the end-of-tick handler advances it.
     */
    private static long now;

    private TickScheduler() {
    }

    static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            now++;
            List<Task> due = new ArrayList<>();
            // Due tasks are collected first and run after removal, so an action that calls
            // schedule does not change TASKS while removeIf is iterating over it.
            TASKS.removeIf(task -> {
                if (now >= task.runAtTick()) {
                    due.add(task);
                    return true;
                }
                return false;
            });
            due.forEach(task -> task.action().run());
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TASKS.clear());
    }

    /** {@code delayTicks} sonra görevi çalıştırır (1 tick = 1/20 sn). */
    public static void schedule(int delayTicks, Runnable action) {
        // Example: at now 10, a delay of 2 gives tick 12, so the task is skipped at tick 11 and
        // runs at the end of tick 12; a delay of 0 runs at the next tick.
        TASKS.add(new Task(now + delayTicks, action));
    }
}
