// Stand-in for the host.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
  /** Work the loader runs on the main thread once the event has been posted. */
  public final List<Runnable> work = new ArrayList<>();
  public void enqueueWork(Runnable r) { work.add(r); }
}
