// Part of the in-house ORM (a small ORM over Android's SQLite; no registry serves it): marks the
// primary-key field of a table class, as orm.annotation.Id does.
package com.orm.db.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
