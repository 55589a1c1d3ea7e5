/*
 * Four independent flags filled by RequestParser.parseUserAgent from User-Agent substring tests.
 */
package server;

public final class UserAgentInfo {
    public boolean android;
    public boolean macintosh;
    public boolean mobile;
    public boolean msie;
}
