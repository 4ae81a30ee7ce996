// Stand-in for the host.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGameTestsEvent extends Event implements IModBusEvent {
  public final Map<Identifier, TestEnvironmentDefinition<?>> environments = new LinkedHashMap<>();
  public final Map<Identifier, GameTestInstance> tests = new LinkedHashMap<>();

  public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier id, TestEnvironmentDefinition<?> definition) {
    if (environments.putIfAbsent(id, definition) != null) throw new IllegalStateException("Duplicate test environment " + id);
    return Holder.direct(definition);
  }
  public void registerTest(Identifier id, GameTestInstance test) {
    if (tests.putIfAbsent(id, test) != null) throw new IllegalStateException("Duplicate game test " + id);
  }
}
