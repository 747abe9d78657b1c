/*
 * Final class with no members, holding neither state nor behaviour.
 */
package carol.applock.myphotoapplock;

public final class EmptyHolder {
}
