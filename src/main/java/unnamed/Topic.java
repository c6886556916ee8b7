/*
 * Immutable value combining a topic code with taxonomy and model versions. Equality, hashing and
 * text output all use these three fields. The constructor takes topicCode first, unlike the field
 * order.
 */
package unnamed;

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
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Topic)) {
            return false;
        }
        Topic that = (Topic)other;
        return this.taxonomyVersion == that.taxonomyVersion && this.modelVersion == that.modelVersion && this.topicCode == that.topicCode;
    }
    
    @Override
    public final int hashCode() {
        long taxonomyVersion = this.taxonomyVersion;
        long modelVersion = this.modelVersion;

        // Each long is folded as (int)(v ^ v >>> 32) and combined with 31 as the multiplier. For
        // taxonomy 2, model 5 and code 10, the result is (2 * 31 + 5) * 31 + 10 = 2087.
        return (((int) (taxonomyVersion ^ (taxonomyVersion >>> 32)) * 31) + ((int) (modelVersion ^ (modelVersion >>> 32)))) * 31 + this.topicCode;
    }
    
    @Override
    public final String toString() {
        String str3 = "TaxonomyVersion=";
        str3 += taxonomyVersion;
        str3 += ", ModelVersion=";
        str3 += modelVersion;
        str3 += ", TopicCode=";
        str3 += topicCode;
        String str2 = " }";
        
        String  str = str3 + str2;
        // For the same values, this yields "Topic { TaxonomyVersion=2, ModelVersion=5,
        // TopicCode=10 }".
        return "Topic { " + str;
    }
}
