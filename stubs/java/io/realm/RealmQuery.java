// Stand-in for Realm Java's RealmQuery: equality filters over the in-process store's rows, written for this app (Realm runs only on devices).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** Conditions are ANDed; each compares a model field (read by reflection) with a value. */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value, Boolean.class);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value, Class<?> valueType) {
        Field field = Realm.field(clazz, fieldName);
        // Only String and Boolean fields can be filtered here, unlike Realm's equalTo overloads
        // for numbers, dates and other types, so a field of any other type fails this check.
        Class<?> type = field.getType() == boolean.class ? Boolean.class : field.getType();
        if (type != valueType) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + valueType.getSimpleName() + ", expected " + field.getType().getSimpleName() + ".");
        }
        if (value == null && field.getType().isPrimitive()) {
            throw new IllegalArgumentException("Trying to use null for non-nullable field '" + fieldName + "'.");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** A live view: it re-runs these conditions on every access. */
    public RealmResults<E> findAll() {
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz);
        copy.fields.addAll(fields);
        copy.values.addAll(values);
        return new RealmResults<>(copy);
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(Object row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(Realm.read(fields.get(i), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    List<E> matches() {
        List<E> found = new ArrayList<>();
        for (Object row : realm.rows(clazz)) {
            if (matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        return found;
    }

    void deleteMatches() {
        realm.checkInTransaction();
        for (Iterator<Object> it = realm.rows(clazz).iterator(); it.hasNext(); ) {
            if (matches(it.next())) {
                it.remove();
            }
        }
    }
}
