// Test support: boots the Fabric Loader stand-in (Knot) so JUnit loads test classes, and the mod, with mixins applied.
package com.example.villagerlinker;

import net.fabricmc.loader.impl.Knot;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class LoaderSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Set before any test class loads, so tests and the mod load through Knot with mixins
        // applied.
        Thread.currentThread().setContextClassLoader(Knot.boot());
    }
}
