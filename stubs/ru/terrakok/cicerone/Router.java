/*
 * Stand-in for the Cicerone navigation library (not served): turns navigation calls into commands.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    /** Opens the screen on top of the current one. */
    public void navigateTo(Screen screen) {
        commandBuffer.execute(new Forward(screen));
    }

    /** Shows the screen in place of the current one. */
    public void replaceScreen(Screen screen) {
        commandBuffer.execute(new Replace(screen));
    }

    /** Leaves the current screen. */
    public void exit() {
        commandBuffer.execute(new Back());
    }
}
