// Stand-in for AdScope AMPS AMPSRequestParameters: the ad slot, timeout and size of a request.
package xyz.adscope.amps.config;

public class AMPSRequestParameters {
    private String spaceId;
    private int timeOut;
    private int width;
    private int height;

    public String getSpaceId() {
        return spaceId;
    }

    public static class Builder {
        private final AMPSRequestParameters p = new AMPSRequestParameters();

        public Builder setSpaceId(String spaceId) {
            p.spaceId = spaceId;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            p.timeOut = timeOut;
            return this;
        }

        public Builder setWidth(int width) {
            p.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            p.height = height;
            return this;
        }

        public AMPSRequestParameters build() {
            return p;
        }
    }
}
