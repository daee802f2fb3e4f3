// Stand-in for a card put into the simulated reader: what every simulated card answers to a reset.
package cardsim;

public abstract class SimCard {

    /** Card type code the readers report after a reset: 1 SLE4442, 4 AT88SC102. */
    public abstract int resetType();

    /** Answer to reset. */
    public abstract byte[] atr();

    /** A reset drops any presented security code. */
    public abstract void reset();
}
