/*
 * Request body saving one practice answer: uid, practice and question ids, the answer text and
 * state, plus random, timeStamp and sign given by the caller. Fields are final and set once in the
 * constructor.
 */
package com.cyvanix.sinograin.exam.model;

public class SavePracticeBody {
    final Number uid, practiceId, questionId, state, timeStamp;
    final String studentAnswer, random, sign;

    public SavePracticeBody(Number uid, Number practiceId, Number questionId, String studentAnswer,
                            Number state, String random, Number timeStamp, String sign) {
        this.uid = uid;
        this.practiceId = practiceId;
        this.questionId = questionId;
        this.studentAnswer = studentAnswer;
        this.state = state;
        this.random = random;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }
}
