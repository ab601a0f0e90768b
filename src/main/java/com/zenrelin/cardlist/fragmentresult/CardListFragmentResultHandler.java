/*
 * Supplies the fixed request key and the functions used to prepare and parse the card list
 * fragment result, through one shared instance.
 */
package com.zenrelin.cardlist.fragmentresult;

import lambdas.ResultFunction;

import resulthandler.FragmentResultHandler;

public final class CardListFragmentResultHandler implements FragmentResultHandler {
    /**
     * The class holds no fields, so this one instance serves every caller.
     */
    public static final CardListFragmentResultHandler instance = new CardListFragmentResultHandler();

    @Override
    public final ResultFunction prepareResult() {
        return CardListFragmentResultHandlerImpl$prepareResult$1.c;
    }

    @Override
    public final String requestKey() {
        return "KEY_CARD_LIST_REQUEST";
    }

    @Override
    public final ResultFunction parseResult() {
        return CardListFragmentResultHandlerImpl$parseResult$1.c;
    }
}
