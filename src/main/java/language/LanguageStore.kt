/*
 * Exposes the current language as a readable and writable String property.
 */
package language

interface LanguageStore {
    var language: String
}
