/**
 * An empty final class with no declared members.
 */
public final class Bootstrap
{
}
