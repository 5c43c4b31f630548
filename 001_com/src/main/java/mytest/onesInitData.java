package mytest;

/**
 * The data made once per run; the menus create it on first use and read nothing from it yet.
 */
public class onesInitData {
}
