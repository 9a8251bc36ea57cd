// Stand-in for FML's Mod.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod
{
	String value();

	Dist[] dist() default { Dist.CLIENT, Dist.DEDICATED_SERVER };

	@Retention(RetentionPolicy.RUNTIME)
	@interface EventBusSubscriber
	{
		Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };

		String modid() default "";

		Bus bus() default Bus.GAME;

		enum Bus { GAME, MOD }
	}
}
