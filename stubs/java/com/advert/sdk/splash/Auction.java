/*
 * Stand-in for the ad aggregator (com.advert.sdk.splash): one bidding among the project's adapters of a
 * format. Every adapter loads; when all have answered (or the timeout has passed) the best loaded bid wins:
 * the winner is told notifyWin, the others notifyBidFailure(rank, winner's price, winner's network).
 */
package com.advert.sdk.splash;

import android.os.Handler;
import android.os.Looper;

import adsdk.mediation.core.base.AdapterBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

final class Auction<A extends AdapterBase> {

    static final int NO_AD = 40020;

    interface Result<A> {
        void won(A winner);

        void none();
    }

    private final List<A> bidders = new ArrayList<>();
    private final List<String> networks = new ArrayList<>();
    private final Set<A> loaded = new HashSet<>();
    private final Set<A> answered = new HashSet<>();
    private final Result<A> result;
    private boolean decided;
    A winner;

    Auction(Result<A> result) {
        this.result = result;
    }

    void add(A adapter, String network) {
        if (adapter == null) return;
        bidders.add(adapter);
        networks.add(network);
    }

    void start(Consumer<A> load, long timeoutMillis) {
        for (A adapter : new ArrayList<>(bidders)) {
            load.accept(adapter);
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::decide, timeoutMillis);
        if (bidders.isEmpty()) decide();
    }

    void answered(A adapter, boolean ok) {
        if (decided) return;
        answered.add(adapter);
        if (ok) loaded.add(adapter);
        if (answered.size() == bidders.size()) decide();
    }

    boolean won(A adapter) {
        return decided && adapter == winner;
    }

    private void decide() {
        if (decided) return;
        decided = true;
        for (A adapter : loaded) {
            if (winner == null || adapter.getBidPrice() > winner.getBidPrice()) winner = adapter;
        }
        if (winner == null) {
            result.none();
            return;
        }
        String source = networks.get(bidders.indexOf(winner));
        winner.notifyWin();
        for (A adapter : bidders) {
            if (adapter != winner) adapter.notifyBidFailure(1, winner.getBidPrice(), source);
        }
        result.won(winner);
    }
}
