package com.zaldatra.wskj.function.school_merger.enums;

public enum TopicViewTypeEnum {
    doing,//做题界面
    looking,//查看当前，不可操作
    result,//查看结果，不可操作
    /**
     * correct and delay are homework modes. The others cover answering and review.
     */
    correct,//作业批改
    delay,//作业延期
}
