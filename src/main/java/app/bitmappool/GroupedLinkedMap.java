/*
 * Groups values by key and keeps the groups in a circular doubly linked list around a sentinel
 * head, so the least recently read group sits at the tail. get moves the key's group to the front
 * and pops its newest value, while put appends a new group at the back or adds to an existing
 * group without moving it. removeLast walks from the back, returning the first value it finds and
 * unlinking and forgetting each empty group it passes. keyToEntry maps each key to its group, so
 * keys need consistent equals and hashCode.
 */
package app.bitmappool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * Sentinel whose next is the front and whose prev is the back; in an empty list it links to
     * itself.
     */
    public final LinkedEntry<K, V> head = new LinkedEntry<>();
    public final HashMap keyToEntry = new HashMap();

    /**
     * Unlinks entry from its neighbours but leaves the entry's own prev and next unchanged.
     */
    public static <K, V> void removeEntry(LinkedEntry<K, V> entry) {
        LinkedEntry<K, V> prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
    }

    public final void put(K poolable, V obj) {
        LinkedEntry<K, V> linkedEntry = (LinkedEntry<K, V>) this.keyToEntry.get(poolable);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry<>(poolable);
            // A fresh entry points to itself, so this unlink changes nothing before the entry is
            // spliced in just before head.
            removeEntry(linkedEntry);
            linkedEntry.prev = this.head.prev;
            linkedEntry.next = this.head;
            LinkedEntry<K, V> linkedEntry2 = this.head;
            linkedEntry2.prev = linkedEntry;
            linkedEntry.prev.next = linkedEntry;
            this.keyToEntry.put(poolable, linkedEntry);
        } else {
            // The stored entry keeps its original key; offer is called on the duplicate key that
            // was passed in.
            poolable.offer();
        }
        if (linkedEntry.values == null) {
            linkedEntry.values = new ArrayList();
        }
        linkedEntry.values.add(obj);
    }

    @Nullable
    public final V get(K poolable) {
        LinkedEntry<K, V> linkedEntry = (LinkedEntry<K, V>) this.keyToEntry.get(poolable);
        if (linkedEntry == null) {
            // A miss still creates and registers an empty group, so a get that returns null leaves
            // that group in the map and the list.
            linkedEntry = new LinkedEntry<>(poolable);
            this.keyToEntry.put(poolable, linkedEntry);
        } else {
            poolable.offer();
        }
        // Moving the entry to just after head marks it as the most recently read group.
        removeEntry(linkedEntry);
        LinkedEntry<K, V> linkedEntry2 = this.head;
        linkedEntry.prev = linkedEntry2;
        linkedEntry.next = linkedEntry2.next;
        linkedEntry.prev.next = linkedEntry;
        linkedEntry.next.prev = linkedEntry;
        return linkedEntry.pop();
    }

    @Nullable
    public final V removeLast() {
        // Empty groups met along the way are unlinked, dropped from the map and their stored key
        // offered; if every group is empty, both end empty and null is returned.
        for (LinkedEntry<K, V> linkedEntry = this.head.prev; !linkedEntry.equals(this.head); linkedEntry = linkedEntry.prev) {
            V pop = linkedEntry.pop();
            if (pop != null) {
                return pop;
            }
            removeEntry(linkedEntry);
            this.keyToEntry.remove(linkedEntry.key);
            ((Poolable) linkedEntry.key).offer();
        }
        return null;
    }

    @Override
    @NonNull
    public final String toString() {
        // Prints groups front to back with their value counts, for example GroupedLinkedMap(
        // {a:2}, {b:0} ); the trailing ", " is trimmed only when at least one group exists.
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean z = false;
        for (LinkedEntry<K, V> linkedEntry = this.head.next; !linkedEntry.equals(this.head); linkedEntry = linkedEntry.next) {
            z = true;
            sb.append('{');
            sb.append(linkedEntry.key);
            sb.append(':');
            ArrayList arrayList = linkedEntry.values;
            sb.append(arrayList != null ? arrayList.size() : 0);
            sb.append("}, ");
        }
        if (z) {
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }

    public static final class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        public ArrayList values;

        public LinkedEntry() {
            this(null);
        }

        /**
         * A new entry links to itself until it is spliced into a list.
         */
        public LinkedEntry(K poolable) {
            this.prev = this;
            this.next = this;
            this.key = poolable;
        }

        /**
         * Removes and returns the most recently added value, so each group is last in, first out;
         * returns null when the group is empty or was never filled.
         */
        @Nullable
        public final V pop() {
            ArrayList arrayList = this.values;
            int size = arrayList != null ? arrayList.size() : 0;
            if (size > 0) {
                return (V) this.values.remove(size - 1);
            }
            return null;
        }
    }
}
