// Stand-in for Realm Java's Realm: a small in-process object store, written for this app (Realm runs only on devices).
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Rows are the model objects themselves, kept per store name and model class in first-write order.
 * An instance holds only its store's name and looks the store up on every call, so instances made
 * before a later init() see the fresh, empty store.
 */
public class Realm {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        boolean inTransaction;
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final String name;

    private Realm(String name) {
        this.name = name;
    }

    /** Starts every store empty; the context is not used. */
    public static synchronized void init(Context context) {
        STORES.clear();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration.name);
    }

    private Store store() {
        synchronized (Realm.class) {
            Store store = STORES.get(name);
            if (store == null) {
                store = new Store();
                STORES.put(name, store);
            }
            return store;
        }
    }

    List<Object> rows(Class<?> clazz) {
        Map<Class<?>, List<Object>> tables = store().tables;
        List<Object> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    void checkInTransaction() {
        if (!store().inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void beginTransaction() {
        Store store = store();
        if (store.inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        store().inTransaction = false;
    }

    /** Commits when execute returns; if it throws, the transaction is closed and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            // Unlike Realm, which cancels the transaction and drops its writes, this only clears
            // the flag, so rows added or removed before the throw stay in the store.
            store().inTransaction = false;
            throw e;
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Unlike Realm, which stores a managed copy and rejects a second row with an existing
        // primary key, this stores the given object itself and appends duplicates, so later
        // changes to that object show up in queries.
        rows(object.getClass()).add(object);
        return object;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        Object value = read(key, object);
        List<Object> rows = rows(object.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(read(key, rows.get(i)), value)) {
                // Unlike Realm, which updates the existing row in place, this swaps in the new
                // object, so an object found earlier no longer matches what is stored.
                rows.set(i, object);
                return object;
            }
        }
        rows.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Results are always current, so there is nothing to refresh. */
    public void refresh() {
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(fieldName) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
