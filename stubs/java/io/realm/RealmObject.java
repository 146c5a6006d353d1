// Stand-in for Realm Java's RealmObject: the base class of stored models, written for this app (Realm runs only on devices).
package io.realm;

public abstract class RealmObject {
}
