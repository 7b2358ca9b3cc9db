package com.cyvanix.sinograin.model;

/**
 * Does not extend MsgBaseModel. The people counts are separate nullable Numbers, and nothing here
 * checks that finished, ongoing and not-started add up to totalPeople.
 */
public class TaskSumData {

    private Number finishPeople;
    private Number notStartPeople;
    private Number ongoingPeople;
    private Number rank;
    private Number totalPeople;

    public Number getFinishPeople () {
        return this.finishPeople;
    }

    public Number getNotStartPeople () {
        return this.notStartPeople;
    }

    public Number getOngoingPeople () {
        return this.ongoingPeople;
    }

    public Number getRank () {
        return this.rank;
    }

    public Number getTotalPeople () {
        return this.totalPeople;
    }

    public void setFinishPeople (Number finishPeople ) {
        this.finishPeople= finishPeople;
    }

    public void setNotStartPeople (Number notStartPeople ) {
        this.notStartPeople= notStartPeople;
    }

    public void setOngoingPeople (Number ongoingPeople ) {
        this.ongoingPeople= ongoingPeople;
    }

    public void setRank (Number rank ) {
        this.rank= rank;
    }

    public void setTotalPeople (Number totalPeople ) {
        this.totalPeople= totalPeople;
    }
}
