/*
 * Carries the list of highway service instructions for the road ahead. Each Instruction gives a
 * type, distance, name, a description, an array of channel types and a raw id. The list is public
 * and also reachable through the getter and setter.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * 高速路面服务指示 - 数据模型
 */
public class HighwayInstructionModel extends ProtocolBaseModel {

    public ArrayList<Instruction> list;

    /**
     * The list stays null until it is set, so readers must handle a missing list.
     */
    public HighwayInstructionModel() {
        super("HighwayInstructionModel");
    }

    public ArrayList<Instruction> getList() {
        return list;
    }

    public void setList(ArrayList<Instruction> list) {
        this.list = list;
    }

    /**
     * 高速路面服务指示
     */
    public static class Instruction {
        /**
         * 服务指示类型
         */
        public int type;

        /**
         * 服务指示距离
         */
        public int distance;

        /**
         * 服务指示名称
         */
        public String name;

        public String saDesc;

        /**
         * A null array is possible, because no constructor assigns it.
         */
        public int [] channelsType;

        /**
         * 本项服务的ID
         */
        public String rawID;

        @Override
        public String toString() {
            // Only type, distance and name are printed, so saDesc, channelsType and rawID never
            // show in logs.
            return "HighwayInstructionInfo{" +
                    "type=" + type +
                    ", distance=" + distance +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
