/*
 * Serializable holder for two QuizQuestion arrays, one under adventure and one under truth; the
 * getters and setters pass the array references through without copying them.
 */
package com.brarano.app.net.message;

import java.io.Serializable;

public class AdventureTruthData implements Serializable{

    private static final long serialVersionUID = 7126439062470979670L;
    private QuizQuestion adventure[];
    private QuizQuestion truth[];
    public QuizQuestion[] getAdventure() {
        return adventure;
    }
    public QuizQuestion[] getTruth() {
        return truth;
    }
    public void setAdventure(QuizQuestion[] adventure) {
        this.adventure = adventure;
    }
    public void setTruth(QuizQuestion[] truth) {
        this.truth = truth;
    }

}
