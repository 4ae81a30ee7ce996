package com.velviren.runicforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.neoforged.fml.loading.GameTestServerStart;
import org.junit.jupiter.api.Test;

class HostStartTest {
    @Test void gameTestServerRunsEveryGameTestGreen() {
        assertEquals(0, GameTestServerStart.run());
    }
}
