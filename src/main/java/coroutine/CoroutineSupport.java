/*
 * Empty base. Its package-private constructor limits subclasses to this package.
 */
package coroutine;

/**
 * Common base of the coroutine helpers; it holds no members of its own.
 */
class CoroutineSupport {
    CoroutineSupport() {
    }
}
