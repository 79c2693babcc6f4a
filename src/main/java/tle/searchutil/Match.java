/*
 * Modes telling QueryHelper where percent wildcards go around a like value.
 */
package tle.searchutil;

public interface Match
{
    int ANYWHERE= 1;
    int END= 1 << 1;
    int EXACT= 1<<2;
    int START= 1<<3;

}
