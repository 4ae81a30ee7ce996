// Stand-in for the host.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event implements IModBusEvent {
  /** Both sides live in this process with the same registrations, so every version agrees. */
  public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(); }
}
