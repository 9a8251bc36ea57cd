// Stand-in for FML's NetworkMod (Forge 9.10).
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod
{
	String versionBounds() default "";

	boolean clientSideRequired() default false;

	boolean serverSideRequired() default false;
}
