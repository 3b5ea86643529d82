/*
 * Stand-in for ActiveAndroid's @Column (com.michaelpardo:activeandroid, which no registry serves):
 * marks a field stored as a column; name defaults to the field's name, unique columns take the
 * given conflict action. onDelete/onUpdate apply to foreign keys, which the callers don't use.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    enum ConflictAction {ROLLBACK, ABORT, FAIL, IGNORE, REPLACE}

    enum ForeignKeyAction {SET_NULL, SET_DEFAULT, CASCADE, RESTRICT, NO_ACTION}

    String name() default "";

    boolean unique() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;

    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;
}
