/*
 * Holds per-task head counts by progress state plus a rank, as boxed Integers with plain
 * accessors; it extends nothing. Nothing here checks that the finished, ongoing and not-started
 * counts add up to the total.
 */
package com.cyvanix.sinograin.model;

public class TaskSumData {

    /**
     * All counts start null, so unboxing or summing them before they are set throws
     * NullPointerException.
     */
    private Integer finishPeople;
    private Integer notStartPeople;
    private Integer ongoingPeople;
    private Integer rank;
    private Integer totalPeople;

    public Integer getFinishPeople () {
        return this.finishPeople;
    }

    public Integer getNotStartPeople () {
        return this.notStartPeople;
    }

    public Integer getOngoingPeople () {
        return this.ongoingPeople;
    }

    public Integer getRank () {
        return this.rank;
    }

    public Integer getTotalPeople () {
        return this.totalPeople;
    }

    public void setFinishPeople (Integer finishPeople ) {
        this.finishPeople= finishPeople;
    }

    public void setNotStartPeople (Integer notStartPeople ) {
        this.notStartPeople= notStartPeople;
    }

    public void setOngoingPeople (Integer ongoingPeople ) {
        this.ongoingPeople= ongoingPeople;
    }

    public void setRank (Integer rank ) {
        this.rank= rank;
    }

    public void setTotalPeople (Integer totalPeople ) {
        this.totalPeople= totalPeople;
    }
}
