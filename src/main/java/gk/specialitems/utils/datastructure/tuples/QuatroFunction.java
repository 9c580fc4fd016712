package gk.specialitems.utils.datastructure.tuples;

/**
 * A function of four arguments of separate types, producing one result.
 */
@FunctionalInterface
public interface QuatroFunction<A, B, C, D, R> {
    R apply(A a, B b, C c, D d);
}
