/*
 * Stand-in for Forge's event bus: registers the @SubscribeEvent methods of an object (instance
 * methods) or a class (static methods) and posts events to the listeners whose parameter type
 * accepts them, highest priority first, stopping once an event is canceled.
 */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class EventBus {
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        if (listeners.stream().anyMatch(listener -> listener.owner == target)) {
            return;
        }
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        List<Listener> added = new ArrayList<>();
        for (Method method : type.getMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            // Parameter count and type go unchecked here, unlike Forge, which refuses a subscriber
            // method that does not take exactly one Event.
            if (annotation != null && Modifier.isStatic(method.getModifiers()) == isClass) {
                added.add(new Listener(target, isClass ? null : target, method, annotation.priority()));
            }
        }
        listeners.addAll(added);
        listeners.sort(Comparator.comparing(listener -> listener.priority));
    }

    public void unregister(Object target) {
        listeners.removeIf(listener -> listener.owner == target);
    }

    /** The objects and classes registered, in registration order. */
    public List<Object> registered() {
        return listeners.stream().map(listener -> listener.owner).distinct().collect(Collectors.toList());
    }

    public boolean post(Event event) {
        for (Listener listener : listeners) {
            // Stops at the first cancel, whereas Forge keeps calling listeners marked
            // receiveCanceled, which this stub's SubscribeEvent cannot mark.
            if (event.isCanceled()) {
                break;
            }
            if (listener.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.method.invoke(listener.instance, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof Error) {
                        throw (Error) e.getCause();
                    }
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }

    private static final class Listener {
        final Object owner;
        final Object instance;
        final Method method;
        final EventPriority priority;

        Listener(Object owner, Object instance, Method method, EventPriority priority) {
            this.owner = owner;
            this.instance = instance;
            this.method = method;
            this.priority = priority;
        }
    }
}
