/*
 * Holds the reply in public fields of the nested Result, with no getters; dakaList holds the days,
 * and jindu holds a start and end pair.
 */
package com.garrilix.common.model.videoshow;

import java.util.List;

/** The backend's clock-in page: the days of the round, the streak and today's reward id. */
public class ClockInModel {
    public static class Result {
        public List<Daka> dakaList;
        public int lxDaka;
        public int successNum;
        public Jindu jindu;
        public int isNowId;
        public String guiZeUrl;

        /** One day: status 0 not reached, 1 claimable, 2 claimed, 3 expired. */
        public static class Daka {
            public int id;
            public String day;
            public int gold;
            public boolean isNow;
            public int status;
            public int itemType;
            /**
             * The initializer makes spanSize 1 for any Daka built by its default constructor,
             * unless it is set later.
             */
            public int spanSize = 1;
        }

        public static class Jindu {
            public int start;
            public int end;
        }
    }
}
