// Stand-in for Cloth Config's entry annotations (not served here).
package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigEntry {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Category {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface BoundedDiscrete {
        long min() default 0;

        long max();
    }

    public static class Gui {
        @Retention(RetentionPolicy.RUNTIME)
        public @interface TransitiveObject {
        }

        @Retention(RetentionPolicy.RUNTIME)
        public @interface CollapsibleObject {
        }

        @Retention(RetentionPolicy.RUNTIME)
        public @interface EnumHandler {
            /**
             * Only BUTTON and no default here; Cloth Config also offers DROPDOWN, its default.
             */
            EnumDisplayOption option();

            enum EnumDisplayOption { BUTTON }
        }
    }
}
