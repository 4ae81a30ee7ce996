// Stand-in for the host.
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
  private final List<KeyMapping> keys;
  public RegisterKeyMappingsEvent(List<KeyMapping> keys) { this.keys = keys; }
  public void register(KeyMapping key) {
    if (keys.contains(key)) throw new IllegalArgumentException("Key mapping registered twice: " + key);
    keys.add(key);
  }
}
