// Stand-in for Forge 9.10's EventBus.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object[]> listeners = new ArrayList<Object[]>();

	public void register(Object target)
	{
		for (Method method : target.getClass().getMethods())
		{
			if (method.isAnnotationPresent(ForgeSubscribe.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) listeners.add(new Object[] { target, method });
		}
	}

	/**
	 * Runs listeners in registration order and ignores priority and cancellation; Forge's post
	 * also returns whether the event was cancelled.
	 */
	public void post(Event event)
	{
		for (Object[] listener : listeners)
		{
			Method method = (Method)listener[1];
			if (!method.getParameterTypes()[0].isInstance(event)) continue;
			try
			{
				method.invoke(listener[0], event);
			}
			catch (InvocationTargetException e)
			{
				throw new RuntimeException(e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
