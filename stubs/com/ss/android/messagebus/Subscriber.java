// Stands in for the maker's message bus SDK (com.ss.android.messagebus.Subscriber): marks a method of one
// parameter that EventBus calls, on the main thread, with each posted event of that parameter's type.
package com.ss.android.messagebus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
}
