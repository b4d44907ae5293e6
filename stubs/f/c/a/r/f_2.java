// Stand-in for a shrunk library class of unknown purpose: only Utils.options holds one.
package f.c.a.r;

public class f_2 {
}
