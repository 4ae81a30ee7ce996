/*
 * Turns every static method in ForgeGameTests that is annotated with GameTest into a registered
 * game test. The static block registers each as a test function named by its lowercased method
 * name. setup attaches that register and the event listener to the bus, and register then declares
 * one shared empty environment and a test per method using the annotation's template. Each test
 * runs for at most 200 ticks with no setup ticks and is marked required.
 */
package com.velviren.runicforge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ForgeTestRegistration {
  private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS = DeferredRegister.create( Registries.TEST_FUNCTION, "runicforge" );
  private static final List<Method> METHODS = Arrays.stream( ForgeGameTests.class.getDeclaredMethods() )
      .filter( m -> m.isAnnotationPresent( GameTest.class ) ).toList();

  static {
    for ( Method method : METHODS )
      FUNCTIONS.register( method.getName().toLowerCase( Locale.ROOT ), () -> helper -> {
        // The null receiver means the test methods must be static; InvocationTargetException is
        // unwrapped so assertion failures surface as the original exception.
        try { method.invoke( null, helper ); }
        catch ( InvocationTargetException e ) { Throwable cause = e.getCause(); if( cause instanceof RuntimeException r ) throw r; if( cause instanceof Error er ) throw er; throw new RuntimeException( cause ); }
        catch ( ReflectiveOperationException e ) { throw new RuntimeException( e ); }
      } );
  }

  public static void setup( IEventBus bus ) { FUNCTIONS.register( bus ); bus.addListener( ForgeTestRegistration::register ); }

  private static void register( RegisterGameTestsEvent event ) {
    // AllOf with no parts acts as an environment that adds no conditions; the raw cast is needed
    // to pass it to registerEnvironment.
    @SuppressWarnings({"unchecked","rawtypes"}) var env = (Holder<TestEnvironmentDefinition<?>>) event.registerEnvironment( RunicForge.id( "default" ), (TestEnvironmentDefinition) new TestEnvironmentDefinition.AllOf() );
    for ( Method method : METHODS ) {
      Identifier name = RunicForge.id( method.getName().toLowerCase( Locale.ROOT ) );
      TestData<Holder<TestEnvironmentDefinition<?>>> data = new TestData<>( env, RunicForge.id( method.getAnnotation( GameTest.class ).template() ), 200, 0, true );
      // The test key reuses the lowercased method name, matching the path of the function
      // registered in the static block.
      event.registerTest( name, new FunctionGameTestInstance( ResourceKey.create( Registries.TEST_FUNCTION, name ), data ) );
    }
  }
}
