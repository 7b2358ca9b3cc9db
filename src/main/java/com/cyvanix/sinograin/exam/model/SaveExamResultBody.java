/*
 * Request body submitting a finished exam: ids, total score and time, current and correct counts,
 * a random string, timestamp and sign, plus one ExamAnswerDetailData per answered question. It
 * computes nothing; the caller supplies every value.
 */
package com.cyvanix.sinograin.exam.model;

import java.util.List;

public class SaveExamResultBody {
    final Number uid, examId, totalScore, current, trueCount, timeStamp;
    final String totalTime, random, sign;
    /**
     * The list is stored by reference, so later changes to it or its records show in this body.
     */
    final List<ExamAnswerDetailData> examAnswerDetail;

    public SaveExamResultBody(Number uid, Number examId, Number totalScore, String totalTime,
                              Number current, Number trueCount, String random, Number timeStamp,
                              String sign, List<ExamAnswerDetailData> examAnswerDetail) {
        this.uid = uid;
        this.examId = examId;
        this.totalScore = totalScore;
        this.totalTime = totalTime;
        this.current = current;
        this.trueCount = trueCount;
        this.random = random;
        this.timeStamp = timeStamp;
        this.sign = sign;
        this.examAnswerDetail = examAnswerDetail;
    }

}
