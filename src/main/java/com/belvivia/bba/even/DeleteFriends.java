/*
 * Immutable event holding one count, which is fixed in the constructor and read back with getSum.
 */
package com.belvivia.bba.even;

/**
 * Posted by the chat list when conversations were removed or changed: the unread messages left.
 */
public class DeleteFriends {
    private int sum;

    public DeleteFriends(int sum) {
        this.sum = sum;
    }

    public int getSum() {
        return sum;
    }
}
