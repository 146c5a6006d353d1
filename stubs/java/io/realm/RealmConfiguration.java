// Stand-in for Realm Java's RealmConfiguration: names the in-process store a Realm works on, written for this app (Realm runs only on devices).
package io.realm;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
    }

    public static class Builder {
        private String name = Realm.DEFAULT_REALM_NAME;
        private long schemaVersion;

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        // Threading and migration options have no effect on the in-process store.
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
