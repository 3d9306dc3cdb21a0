/*
 * Orders CardViewEntity items for MyCard by their getSelected value, higher first; compare casts
 * its raw Object arguments, so only lists of CardViewEntity can be sorted with it.
 */
package com.symetor.mobilepay;

import com.edog.ELibrary;

import java.util.Comparator;

import unnamed.CardViewEntity;

class MyCardComparator implements Comparator
{
    final MyCard owner;

    static
    {
        ELibrary.getLibrary().i1("MTQ5Mw==");
    }

    MyCardComparator(MyCard card)
    {
        super();
        owner = card;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareEntries((CardViewEntity)obj, (CardViewEntity)obj1);
    }

    /**
     * Selected entries come first; a stable sort keeps the others in input order.
     */
    public int compareEntries(CardViewEntity first, CardViewEntity second)
    {
        // Example: first selected 1 and second 0 gives 0 - 1 = -1, so first sorts before second.
        return second.getSelected() - first.getSelected();
    }
}
