// Stands in for AndroidX's ComponentActivity under its R8 name: BaseActivity is it.
package unnamed;

public interface f4 {
}
