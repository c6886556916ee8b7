/*
 * Four task outcomes, each holding its numeric code as a byte.
 */
package unnamed;

public enum TaskResult
{
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    public final byte code;

    TaskResult(int code)
    {
        this.code = (byte)code;
    }
}
