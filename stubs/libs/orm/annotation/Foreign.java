// Part of the in-house ORM (a small ORM over Android's SQLite; no registry serves it): stores an
// object field as the value of its field `foreign`, in the column `column`.
package orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Foreign {
    String column();

    String foreign();
}
