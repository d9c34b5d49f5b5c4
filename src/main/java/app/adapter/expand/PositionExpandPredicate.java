/*
 * Decides, per adapter position, whether the item there may expand.
 */
package app.adapter.expand;

public interface PositionExpandPredicate {
    public boolean isPositionExpandable(int position);
}
