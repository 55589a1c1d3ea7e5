/*
 * An immutable value made of a topic code and two version numbers, with equality, hashing and a
 * text form built from all three fields.
 */
package app.topics;

import com.google.android.gms.internal.play_billing.d0_2;

public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Topic)) {
            return false;
        }
        Topic topic = (Topic) obj;
        // Two topics are equal only when all three fields match; the runtime type must be Topic.
        return this.taxonomyVersion == topic.taxonomyVersion && this.modelVersion == topic.modelVersion && this.topicCode == topic.topicCode;
    }

    @Override
    public final int hashCode() {
        long taxonomy = this.taxonomyVersion;
        // Folds each long into an int like Long.hashCode, then combines with multiplier 31.
        // Example: taxonomy 1, model 2, code 3 gives (1*31 + 2)*31 + 3 = 1026.
        int hash = ((int) (taxonomy ^ (taxonomy >>> 32))) * 31;
        long model = this.modelVersion;
        return ((hash + ((int) ((model >>> 32) ^ model))) * 31) + this.topicCode;
    }

    @Override
    public final String toString() {
        // The text labels the fields TaxonomyVersion, ModelVersion and TopicCode, in that order,
        // inside "Topic { ... }".
        return d0_2.k("Topic { ", d0_2.h(new StringBuilder("TaxonomyVersion=").append(this.taxonomyVersion)
                .append(", ModelVersion=").append(this.modelVersion).append(", TopicCode="), this.topicCode, " }"));
    }
}
