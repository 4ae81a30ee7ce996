package com.velviren.runicforge;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ClientStartTest {
    @Test void smokeCheckRunsAtTheTitleScreenAndStopsTheClient() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setProperty("runicforge.smoke", "true");
        System.setOut(new PrintStream(log, true));
        try { Main.run(); } finally { System.setOut(out); }
        assertTrue(log.toString().contains("RUNICFORGE_CLIENT_SMOKE_READY"), log.toString());
    }
}
